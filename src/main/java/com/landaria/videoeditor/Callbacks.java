/*
 * Outcome callbacks for name input: empty, invalid, cancelled, or the entered text.
 */
package com.landaria.videoeditor;

public interface Callbacks {
    void onNameEmpty();

    void onNameInvalid();

    void onRenameCancelled();

    void onTextEntered(String input);
}
