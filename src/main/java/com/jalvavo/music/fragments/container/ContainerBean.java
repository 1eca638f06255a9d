package com.jalvavo.music.fragments.container;

import com.google.b.y;

/**
 * Declares no members of its own. SystemStatus.isExcludedActivity matches it by class name.
 */
public class ContainerBean extends y {

}
