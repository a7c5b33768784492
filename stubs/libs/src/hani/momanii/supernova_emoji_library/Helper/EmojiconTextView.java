// Stand-in for the supernova emoji library's text view: a plain AppCompatTextView showing system emoji.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiconTextView extends AppCompatTextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Text is always drawn with the system's emoji here, so there is nothing to switch.
    public void setUseSystemDefault(boolean useSystemDefault) {
    }
}
