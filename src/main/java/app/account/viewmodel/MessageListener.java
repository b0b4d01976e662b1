/*
 * Single-method callback that receives a text message.
 */
package app.account.viewmodel;

public interface MessageListener {
    void onMessage(String message);
}
