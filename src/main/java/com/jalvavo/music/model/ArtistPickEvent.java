package com.jalvavo.music.model;

import android.content.Intent;

/** Asks the home screen to open the timer page with this intent's extras. */
public class ArtistPickEvent {
    public Intent intent;
}
