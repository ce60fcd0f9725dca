/*
 * Shows album groups in a RecyclerView grid, each row giving the group name and its file count,
 * and opens the tapped group in Video_Activity when selection mode is off. Positions chosen in
 * selection mode live in a SparseBooleanArray that setGroups resets. selectionMode turns on with
 * the first selected position and off again when none are left. lastSelectedGroup remembers the
 * row opened last so its selected flag can be cleared when another row opens.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotec.basic.main.activity.AlbumActivity;
import com.dorlavia.videoplayer.activity.Video_Activity;

import java.util.ArrayList;

public class AlbumGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<AlbumGroup> groups = new ArrayList<>();
    Context context;
    public boolean selectionMode = false;
    AlbumActivity activity;
    /**
     * Index into groups of the row opened last; it starts at 0, so the first open clears the flag
     * of row 0.
     */
    int lastSelectedGroup = 0;
    /**
     * Keys are adapter positions and only true entries are kept, since deselecting deletes the
     * key, so its size is the selection count.
     */
    private SparseBooleanArray selectedItems;

    public AlbumGroupAdapter(Activity context) {
        this.context = context;
    }

    public AlbumGroupAdapter(Context context, ArrayList<AlbumGroup> groups) {
        this.groups = groups;
        this.context = context;
        activity = this.activity;
        selectedItems = new SparseBooleanArray();
    }

    /**
     * Replaces the list with a copy of newGroups and drops every selection, since old positions
     * no longer match the new rows.
     */
    public void setGroups(ArrayList<AlbumGroup> newGroups) {
        // A new list, so the caller's list is never emptied, even when it is the one held here.
        this.groups = new ArrayList<>();
        this.selectedItems = new SparseBooleanArray();
        this.groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout params from the XML root of
        // album_grid_item are not applied.
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_grid_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        // If any step that fills the texts throws, the exception is dropped and the click listener
        // below is still attached.
        try {
            // A group named "0", in any letter case, is shown as Internal Memory; any other name
            // is shown as it is.
            if ("0".equalsIgnoreCase(groups.get(position).getName())) {
                viewHolder.titleText.setText("Internal Memory");
            } else {
                viewHolder.titleText.setText(groups.get(position).getName());

            }

            ArrayList listFiles = groups.get(position).getFiles();
            // Both texts show the same count: a group with 12 files reads "12 Videos" and "12".
            viewHolder.videoCountText.setText(listFiles.size() + " Videos");
            viewHolder.itemCountText.setText("" + listFiles.size());
        } catch (Exception e) {

        }


        Boolean b = selectedItems.get(position);

        // The listener captures the position from bind time, and a tap is handled by that
        // position.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionMode) {
                    toggleSelection(position);
                } else {

                    selectionMode = false;
                    // The group opened last is cleared before this one is marked and remembered.
                    groups.get(lastSelectedGroup).setSelected(0);
                    groups.get(position).setSelected(1);
                    lastSelectedGroup = position;
                    Bundle bundle = new Bundle();

                    // The extras carry the file list, the position as a string, the title as shown
                    // in the row (so Internal Memory rather than "0"), and the bucket id.
                    bundle.putSerializable("FilesList", groups.get(position).getFiles());
                    bundle.putString("group_pos", String.valueOf(position));
                    bundle.putString("albumname", String.valueOf(viewHolder.titleText.getText()));
                    bundle.putString("bucket_id", groups.get(position).getBucketId());

                    Intent intent = new Intent(context, Video_Activity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    AlbumActivity.showAdEvery();

                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });


    }

    public void setSelected(int position, boolean isSelected) {

        if (isSelected == true) {
            //selection
            selectedItems.put(position, isSelected);

        } else {
            selectedItems.delete(position);
        }

        // Every row is rebound after each change, not just the one that was toggled.
        notifyDataSetChanged();

        // Any change turns selection mode on, and the check below turns it off once nothing is
        // selected. Selecting position 3 gives a count of 1 and mode on; toggling 3 again deletes
        // it, so the count is 0 and mode goes off.
        if (!selectionMode)
            selectionMode = true;

        if (getSelectedCount() <= 0)
            selectionMode = false;

    }

    public void toggleSelection(int pos) {

        // An absent key reads as false, so a position that is not selected becomes selected.
        setSelected(pos, !selectedItems.get(pos));

    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {

        TextView titleText, videoCountText, itemCountText;
        LinearLayout rootLayout;
        ImageView thumbnailView;

        /**
         * Looks up the row views once so that onBindViewHolder can reuse them for each bind.
         */
        public AlbumViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.layout_root);
            titleText = itemView.findViewById(R.id.title_txt);
            videoCountText = itemView.findViewById(R.id.videos_count_txt);
            itemCountText = itemView.findViewById(R.id.count_txt);
            thumbnailView = itemView.findViewById(R.id.grid_item_1);

        }
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


}
