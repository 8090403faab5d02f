package db;

import androidx.lifecycle.LiveData;

/**
 * The model of the two-button sample screen (activity_view_model_example): the number it shows.
 */
public class ButtonItem {
    public LiveData<Integer> message;
}
