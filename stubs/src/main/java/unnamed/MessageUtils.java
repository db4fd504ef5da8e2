package unnamed;

import android.os.Message;

/**
 * Stand-in for the host app's message helper.
 */
public class MessageUtils {
    public static Message buildMessage(int what, int arg1) {
        return buildMessage(what, arg1, null);
    }

    public static Message buildMessage(int what, int arg1, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        return message;
    }
}
