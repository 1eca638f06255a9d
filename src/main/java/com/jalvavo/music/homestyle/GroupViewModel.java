package com.jalvavo.music.homestyle;

/** A section of the online music home: a channel, whose title opens the channel's page. */
public class GroupViewModel extends SongCardViewModel {
    public GroupViewModel(MusicItem channel) {
        super(channel);
    }
}
