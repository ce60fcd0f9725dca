package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

/**
 * Small synchronous image loader: with(context).load(path).placeholder(resId).into(imageView)
 * shows the placeholder, then the file decoded at about the view's size. The placeholder stays
 * when the file cannot be decoded.
 */
public class ImageLoader {

    /** Target size in pixels when the view has no size yet. */
    private static final int DEFAULT_SIZE = 256;

    private final Context context;
    private String path;
    private int placeholderResId;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    public void into(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        }
        if (path == null || !new File(path).isFile()) {
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return;
        }

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight,
                targetSize(imageView.getWidth(), params != null ? params.width : 0),
                targetSize(imageView.getHeight(), params != null ? params.height : 0));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** The view's laid-out size, else its layout size, else DEFAULT_SIZE. */
    private static int targetSize(int laidOut, int layoutSize) {
        int size = laidOut > 0 ? laidOut : layoutSize;
        return size > 0 ? size : DEFAULT_SIZE;
    }

    /** Largest power of two that keeps both sides at or above the requested size. */
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        while ((width / (sample * 2)) >= reqWidth && (height / (sample * 2)) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
