/*
 * Each getView call builds a new row from thumb_item and loads its path into it with Glide. It
 * then reads the static SelectionState.selectedPositions list to decide whether the check and the
 * overlay are shown. That list is read only while a row is built, so a change to it shows after
 * the grid is redrawn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for thumbnail paths; rows marked in SelectionState.selectedPositions show a
 * check and an overlay.
 */
public class ThumbnailAdapter extends BaseAdapter {

    public ImageView imageView;
    LayoutInflater inflater;
    RelativeLayout overlayLayout, checkLayout;
    private List<String> paths;
    private Context context;
    private View itemView;

    public ThumbnailAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are addressed only by position, so no item object or stable id is given.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call without reusing convertView, and the shared fields
        // are pointed at that row's views.
        itemView = inflater.inflate(R.layout.thumb_item, null);
        imageView = itemView.findViewById(R.id.icon);
        overlayLayout = itemView.findViewById(R.id.imageBG);
        checkLayout = itemView.findViewById(R.id.image_check);
        String path = paths.get(position);
        // The placeholder shows until Glide has loaded the path.
        Glide.with(context).load(path).placeholder(R.drawable.ic_video_thumb).into(imageView);
        if (SelectionState.selectedPositions.size() > 0) {
            // Boxing position makes indexOf compare by value. With selectedPositions [2, 5],
            // position 5 gives index 1 and shows the marks, while position 3 gives -1 and hides
            // them.
            int index = SelectionState.selectedPositions.indexOf((Integer) position);
            if (index == -1) {
                checkLayout.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);
            } else {
                if (SelectionState.selectedPositions.get(index).intValue() == position) {
                    checkLayout.setVisibility(View.VISIBLE);
                    overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    checkLayout.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // With an empty selection, the marks are hidden on every row.
            checkLayout.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
        }

        return itemView;
    }
}
