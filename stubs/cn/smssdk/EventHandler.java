// Stand-in for MobTech SMSSDK's EventHandler (not served by any registry): hears how an SMS request ended.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
