/*
 * Binds the HashMap rows built by AppListActivity into row views, and also handles Drawable values
 * for image views. getView calls getOrCreateView. That method inflates a row only when no recycled
 * view is passed in, and it caches the child views in the row's tag in toIds order. bindView then
 * walks fromKeys and toIds in parallel. A TextView receives the value's string form, and an
 * ImageView receives the value cast to Drawable.
 */
package cn.daltetor.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class AppListAdapter extends SimpleAdapter {
	
	/**
	 * Own copies of the constructor arguments, which getOrCreateView and bindView read.
	 */
	private List data;
    private int layoutResId;
    private String[] fromKeys;
    private int[] toIds;
    private LayoutInflater inflater;
    private SimpleAdapter.ViewBinder viewBinder;
    
    public AppListAdapter(Context context, List data, int layoutResId, String[] fromKeys, int[] toIds) {
    	super(context, data, layoutResId, fromKeys, toIds);
    	this.data = data;
        this.layoutResId = layoutResId;
        this.fromKeys = fromKeys;
        this.toIds = toIds;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
    
    
    private View getOrCreateView(int position, View convertView, ViewGroup parent, int resId) {
        View v = convertView;

        // Only a fresh inflate does the findViewById lookups. A recycled row already carries the
        // holder array from when it was first inflated.
        if (v == null) {
            v = inflater.inflate(resId, parent, false);

            final int[] to = toIds;
            final int count = to.length;
            final View[] holder = new View[count];

            for (int i = 0; i < count; i++) {
                holder[i] = v.findViewById(to[i]);
            }

            // The tag is a View[] in the same order as toIds, and bindView casts it back on every
            // bind.
            v.setTag(holder);
        }

        bindView(position, v);

        return v;
    }
    
    private void bindView(int position, View view) {
        final Map dataSet = (Map) data.get(position);
        // A null entry returns early and leaves the view showing whatever it already contained.
        if (dataSet == null) {
            return;
        }

        final SimpleAdapter.ViewBinder binder = this.viewBinder;
        final View[] holder = (View[]) view.getTag();
        final String[] from = fromKeys;
        final int[] to = toIds;
        final int count = to.length;

        for (int i = 0; i < count; i++) {
            final View v = holder[i];

            if (v != null) {
                final Object data = dataSet.get(from[i]);
                // A null value becomes "" for text views, so a missing key clears the text instead
                // of showing "null".
                String text = data == null ? "" : data.toString();
                if (text == null) {
                    text = "";
                }

                boolean bound = false;
                if (binder != null) {
                    bound = binder.setViewValue(v, data, text);
                }

                // TextView is tested first. For an ImageView the value must be a Drawable or null,
                // otherwise the cast throws ClassCastException.
                if (!bound) {
                    if (v instanceof TextView) {
                        setViewText((TextView) v, text);
                    } else if (v instanceof ImageView) {
                    	setImageDrawable((ImageView) v, (Drawable)data);
                    } else {
                        // Any other view type in toIds fails the whole bind with this exception.
                        throw new IllegalStateException(v.getClass().getName() + " is not a " +
                                " view that can be bounds by this SimpleAdapter");
                    }
                }
            }
        }
    }
    public void setImageDrawable(ImageView view, Drawable drawable) {
    	 view.setImageDrawable(drawable);
    }
    
    /** {@inheritDoc} */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Every row uses the single layout passed to the constructor.
    	return getOrCreateView(position, convertView, parent, layoutResId);
    }
}
