// Stand-in for the rating dialog library's listener (the library is not served here): the
// activity that creates the dialog implements it to hear the buttons.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
