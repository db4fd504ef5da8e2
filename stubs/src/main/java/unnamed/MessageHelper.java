package unnamed;

import android.os.Message;

/**
 * Stand-in for the host app's message helper: a message with what and obj.
 */
public class MessageHelper {
    public static Message createMessage(int what, Object obj) {
        return obtain(what, obj);
    }

    public static Message obtain(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }
}
