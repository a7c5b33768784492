// Stand-in for the supernova emoji library's keyboard/emoji toggle: the button hides or shows the soft keyboard and swaps its icon; there is no emoji panel.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }

    private final Context context;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private int keyboardIcon, smileyIcon;
    private boolean keyboardHidden;
    private KeyboardListener keyboardListener;

    /**
     * rootView is ignored here; the library hangs its emoji popup on it.
     */
    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.context = context;
        this.editText = editText;
        this.emojiButton = emojiButton;
    }

    public void ShowEmojIcon() {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboardHidden = !keyboardHidden;
                if (keyboardHidden) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    emojiButton.setImageResource(keyboardIcon);
                    if (keyboardListener != null) keyboardListener.onKeyboardClose();
                } else {
                    editText.requestFocus();
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    emojiButton.setImageResource(smileyIcon);
                    if (keyboardListener != null) keyboardListener.onKeyboardOpen();
                }
            }
        });
    }

    public void setIconsIds(int keyboardIcon, int smileyIcon) {
        this.keyboardIcon = keyboardIcon;
        this.smileyIcon = smileyIcon;
        emojiButton.setImageResource(keyboardHidden ? keyboardIcon : smileyIcon);
    }

    /**
     * The listener hears only this button's toggles here, whereas the library also reports the
     * keyboard opening or closing by other means.
     */
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    // Only system emoji exist here, so there is nothing to switch.
    public void setUseSystemEmoji(boolean useSystemEmoji) {
    }
}
