/*
 * Types into CodeEditView through key events on its inner editText and reads back the six box
 * views in itemViews. The view keeps the boxes in step with the text and passes the code to the
 * callback each time the sixth digit goes in. Deleting and typing again produces a new callback.
 */
package com.game.sdk.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeEditViewTest {
    private CodeEditView view;
    private final List<String> completed = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new CodeEditView(activity);
        activity.setContentView(view);
        // completed collects each code passed to the callback, in order.
        view.setCallBack(completed::add);
    }

    private void press(int keyCode) {
        // A key press is a down event followed by an up event, as a hardware keyboard sends them.
        view.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Renders the boxes as one string with "_" for an empty box, for example "12____" after two
     * digits.
     */
    private String boxes() {
        StringBuilder text = new StringBuilder();
        for (Object box : view.itemViews) {
            CharSequence c = ((TextView) box).getText();
            text.append(c.length() == 0 ? "_" : c);
        }
        return text.toString();
    }

    @Test
    public void eachDigitFillsTheNextBoxAndTheSixthCompletesOnce() {
        press(KeyEvent.KEYCODE_1);
        press(KeyEvent.KEYCODE_2);
        assertEquals("12____", boxes());
        // Five keys, 3 to 7, follow here; the seventh digit overall does not go in, so the text
        // stays at six digits.
        for (int key = KeyEvent.KEYCODE_3; key <= KeyEvent.KEYCODE_7; key++) {
            press(key);
        }
        assertEquals("123456", view.getText());
        assertEquals("123456", boxes());
        // The callback fires once, even though a seventh key was pressed after the code was full.
        assertEquals(List.of("123456"), completed);
    }

    @Test
    public void deleteBlanksTheLastFilledBoxAndRetypingCompletesAgain() {
        for (int key = KeyEvent.KEYCODE_1; key <= KeyEvent.KEYCODE_6; key++) {
            press(key);
        }
        press(KeyEvent.KEYCODE_DEL);
        assertEquals("12345_", boxes());
        press(KeyEvent.KEYCODE_DEL);
        assertEquals("1234__", boxes());
        press(KeyEvent.KEYCODE_7);
        press(KeyEvent.KEYCODE_8);
        assertEquals("123478", boxes());
        // The second completion adds a new entry rather than replacing the first.
        assertEquals(List.of("123456", "123478"), completed);
    }

    @Test
    public void clearTextBlanksEveryBox() {
        press(KeyEvent.KEYCODE_1);
        press(KeyEvent.KEYCODE_2);
        view.clearText();
        assertEquals("", view.getText());
        assertEquals("______", boxes());
    }
}
