/*
 * Declares an empty class with no fields or methods.
 */
package com.jalvavo.music.viewmodels.payment;

public class Placeholder {
}
