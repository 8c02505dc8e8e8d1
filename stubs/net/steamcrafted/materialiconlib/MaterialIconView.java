// Stand-in for net.steamcrafted.materialiconlib.MaterialIconView (material icon view library), which no
// registry serves: a plain icon view that shows whatever drawable the layout gives it.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MaterialIconView extends AppCompatImageView {
    public MaterialIconView(Context context, AttributeSet attrs) {
        // Unlike the library, materialIcon attributes draw nothing here.
        super(context, attrs);
    }
}
