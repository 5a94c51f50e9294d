/*
 * Caches the name text, circular image and clickable container of one inflated row, so
 * onBindViewHolder can fill them without new lookups. The constructor finds each view by its ID in
 * the row layout, and findViewById gives null for an ID the layout lacks.
 */
package com.telmero.ninthResult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubjectLisVH extends RecyclerView.ViewHolder {
    public TextView tv_subjectName;
    public ImageView   img_download;
    public RelativeLayout relative_layout_subjectItem;
    public CircleImageView subImage;

    public SubjectLisVH(View itemView) {
        super(itemView);
        tv_subjectName=(TextView)itemView.findViewById(R.id.tv_subjectName);
        relative_layout_subjectItem=(RelativeLayout)itemView.findViewById(R.id.relative_layout_subjectItem);
        // The view with ID img_sub must be a CircleImageView in the layout, or this cast throws a
        // ClassCastException.
        subImage=(CircleImageView)itemView.findViewById(R.id.img_sub);
    }
}
