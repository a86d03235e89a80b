// Stand-in for EventHandler of the SMS verification SDK (cn.smssdk): receives the SDK's answers.
package cn.smssdk;

public class EventHandler {

    /** event 2: code sent, 3: code checked; result -1: done, 0: failed (data is then a Throwable). */
    public void afterEvent(int event, int result, Object data) {
    }
}
