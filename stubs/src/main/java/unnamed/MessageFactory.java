package unnamed;

import android.os.Message;

/**
 * Stand-in for the host app's message helper: a message with what and arg1.
 */
public class MessageFactory {
    public static Message createMessage(int what, int arg1) {
        return MessageUtils.buildMessage(what, arg1);
    }
}
