/*
 * Holds one board's display name, image URL and result page URL, all set by the constructor and
 * changeable through setters; being Serializable, it can be put into an Intent or Bundle.
 */
package com.telmero.ninthResult;

import java.io.Serializable;

public class BoardListDM implements Serializable {
    private String Name;
    private String Image;

    public BoardListDM(String name, String image, String resultURL) {
        Name = name;
        Image = image;
        this.resultURL = resultURL;
    }

    private String resultURL;

    public String getResultURL() {
        return resultURL;
    }

    public void setResultURL(String resultURL) {
        this.resultURL = resultURL;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
