/*
 * Feeds a list view with one row per photo folder, showing the folder name, its photo count, a
 * rounded cover taken from the folder's first photo, and a marker when any of its photos is in the
 * selected list. Each row keeps a view holder as its tag, so recycled rows skip the view lookups.
 * The selected list can be replaced later through setSelectedPhotos, which redraws every row.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynevel.android.mediagallery.R;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoFolder;

import com.bumptech.glide.Glide;
import app.util.ScreenUtils;
import app.util.ListUtils;

import i.x.a.k.transform.RoundedCornersTransformation;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

    public Context context;
    public List<PhotoFolder> folders;
    public List<Photo> selectedPhotos;
    /**
     * Both constructors set this to 90 dp converted to pixels.
     */
    public int imageSize;

    /**
     * Leaves selectedPhotos unset until setSelectedPhotos supplies a list.
     */
    public FolderAdapter(Context context, List<PhotoFolder> folders) {
        this.folders = folders;
        this.context = context;
        imageSize = ScreenUtils.dpToPx(90);
    }

    public FolderAdapter(Context context, List<PhotoFolder> folders, List<Photo> selectedPhotos) {
        this.folders = folders;
        this.context = context;
        this.selectedPhotos = selectedPhotos;
        imageSize = ScreenUtils.dpToPx(90);
    }

    /**
     * Returns true as soon as one photo of the folder at this position is found in selectedPhotos,
     * using the list's contains, so the result depends on how Photo defines equality; it returns
     * false without looping when ListUtils.isEmpty reports either list empty.
     */
    private boolean isSelected(int position) {
        List<Photo> photos = folders.get(position).getPhotoList();
        if (ListUtils.isEmpty(selectedPhotos) || ListUtils.isEmpty(photos)) {
            return false;
        }
        for (Photo photo : photos) {
            if (selectedPhotos.contains(photo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Notifying makes every visible row run getView again, which recomputes its selection marker.
     */
    public void setSelectedPhotos(List<Photo> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(folders) ? 0 : folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder is stored as the tag
        // so the else branch can fetch it back.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with no parent means the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_folder, null);

            ViewHolder.setCoverView(holder, (ImageView) convertView.findViewById(R.id.imageview_floder_img));
            ViewHolder.setNameView(holder, (TextView) convertView.findViewById(R.id.textview_floder_name));
            ViewHolder.setCountView(holder, (TextView) convertView.findViewById(R.id.textview_photo_num));
            ViewHolder.setSelectedView(holder, (ImageView) convertView.findViewById(R.id.photo_selected));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PhotoFolder folder = folders.get(position);
        ViewHolder.getNameView(holder).setText(folder.getName());
        // The count is the folder's list size as text, for example 12 photos shows "12".
        ViewHolder.getCountView(holder).setText(folder.getPhotoList().size() + "");
        // Visibility is set on every bind because a recycled row still carries the marker state of
        // the folder it showed before.
        ViewHolder.getSelectedView(holder).setVisibility(isSelected(position) ? View.VISIBLE : View.GONE);

        // A folder with photos uses the first photo's path as its cover, drawn with a
        // rounded-corner transform of 6.
        if (folder.getPhotoList().size() > 0) {
            Glide.with(convertView)
                    .load(folder.getPhotoList().get(0).getPath())
                    .transform(new RoundedCornersTransformation(6))
                    .into(ViewHolder.getCoverView(holder));
        } else {
            // Clearing any pending load and the drawable stops a recycled row from showing, or
            // later receiving, the previous folder's cover.
            Glide.with(convertView).clear(ViewHolder.getCoverView(holder));
            ViewHolder.getCoverView(holder).setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Holds the four row views; each static setter stores a view and returns it, and each getter
     * reads it back.
     */
    public static class ViewHolder {
        private ImageView coverView;
        private TextView nameView;
        private TextView countView;
        private ImageView selectedView;

        public static ImageView getCoverView(ViewHolder holder) {
            return holder.coverView;
        }

        public static ImageView setCoverView(ViewHolder holder, ImageView coverView) {
            holder.coverView = coverView;
            return holder.coverView;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static TextView setNameView(ViewHolder holder, TextView nameView) {
            holder.nameView = nameView;
            return holder.nameView;
        }

        public static TextView getCountView(ViewHolder holder) {
            return holder.countView;
        }

        public static TextView setCountView(ViewHolder holder, TextView countView) {
            holder.countView = countView;
            return holder.countView;
        }

        public static ImageView getSelectedView(ViewHolder holder) {
            return holder.selectedView;
        }

        public static ImageView setSelectedView(ViewHolder holder, ImageView selectedView) {
            holder.selectedView = selectedView;
            return holder.selectedView;
        }
    }
}
