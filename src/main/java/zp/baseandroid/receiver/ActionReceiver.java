package zp.baseandroid.receiver;

/**
 * A callback for the actions a screen registers; subclasses implement onReceive.
 */
public abstract class ActionReceiver implements ReceiverCallback {
}
