package com.jalvavo.music.utils;

/**
 * The buttons of the share dialogs (invite, income, share-it): close, Facebook, WhatsApp and the
 * system share (the "twitter" slot).
 */
public interface DialogListener {

    void onCloseClicked();

    void onFacebookClicked();

    void onWhatsappClicked();

    void onTwitterClicked();
}
