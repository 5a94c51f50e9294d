/*
 * Binds a list of BoardListDM entries to rows inflated from temp_subject_list, showing each
 * entry's name and a Glide-loaded image. A tap stores the row in lastPosition and rebinds all
 * rows, so only that row gets the light blue background and the rest are white. The tap is then
 * forwarded to the DownloadSubjectData listener given at construction.
 */
package com.telmero.ninthResult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BoardListAdapter extends RecyclerView.Adapter<SubjectLisVH> {
    private List<BoardListDM> boardListDMList = new ArrayList<>();
    private Context context;
    public DownloadSubjectData downloadSubjectData;
    /**
     * NO_POSITION is -1, which matches no row, so every row starts white until one is tapped.
     */
    int lastPosition = RecyclerView.NO_POSITION;
    private static final String TAG = "BoardListAdapter";

    public BoardListAdapter(Context context, DownloadSubjectData downloadSubjectData) {
        this.downloadSubjectData = downloadSubjectData;
        this.context = context;
    }

    @Override
    public SubjectLisVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_subject_list, parent, false);
        return new SubjectLisVH(itemView);
    }

    @Override
    public void onBindViewHolder(final SubjectLisVH holder, final int position) {
        final BoardListDM subjectsDM = boardListDMList.get(position);
        holder.tv_subjectName.setText(subjectsDM.getName());
        // Glide loads the image asynchronously through the adapter's context, so the picture can
        // appear after the text.
        Glide.with(context).load(subjectsDM.getImage()).into(holder.subImage);
        holder.relative_layout_subjectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped row for highlighting and rebinds the rows so the colours update.
                lastPosition = position;
                notifyDataSetChanged();
                downloadSubjectData.onItemClick(v, subjectsDM, position);
            }
        });
        // The colour is set on both branches because holders can be bound again and would
        // otherwise keep an earlier colour.
        if (lastPosition == position)
            holder.relative_layout_subjectItem.setBackgroundColor(context.getResources().getColor(R.color.md_blue_100));
        else
            holder.relative_layout_subjectItem.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));


    }

    @Override
    public int getItemCount() {
        return boardListDMList.size();
    }

    public void LoadNewData(List<BoardListDM> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show on
        // the next rebind.
        this.boardListDMList = list;
        notifyDataSetChanged();
    }

    public BoardListDM getDataObject(int position) {
        return boardListDMList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes if rows are reordered.
        return position;
    }

    public interface DownloadSubjectData {
        void onItemClick(View v, BoardListDM listDM, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position
        // and never for another row.
        return position;
    }
}
