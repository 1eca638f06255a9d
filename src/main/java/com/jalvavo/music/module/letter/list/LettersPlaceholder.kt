/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.jalvavo.music.module.letter.list

class LettersPlaceholder
