package unnamed;

import android.os.Message;

/**
 * Stand-in for the host app's message helper: what with arg1, obj, or both.
 */
public class MessageBuilder {
    public static Message create(int what, int arg1) {
        return MessageUtils.buildMessage(what, arg1);
    }

    public static Message create(int what, int arg1, Object obj) {
        return MessageUtils.buildMessage(what, arg1, obj);
    }

    public static Message create(int what, Object obj) {
        return MessageHelper.obtain(what, obj);
    }
}
