/*
 * Stand-in for Mob SMSSDK's event handler (no registry serves it). SMSSDK calls onRegister and
 * onUnregister as the handler is added and removed, and beforeEvent and afterEvent around each
 * event; afterEvent's result is -1 on success and 0 on failure, when data is a Throwable whose
 * message is JSON with "status" and "detail". The defaults do nothing.
 */
package cn.smssdk;

public class EventHandler {

    public void onRegister() {
    }

    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }

    public void onUnregister() {
    }
}
