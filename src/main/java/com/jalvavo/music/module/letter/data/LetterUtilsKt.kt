/*
 * Case-insensitive checks of a letter's type or an account's accountType against fixed names, plus
 * a shortcut into ExchangeStatusFormatter.
 */
package com.jalvavo.music.module.letter.data

fun LettersItem.isInviteComments() = type.equals("Invite_Comments", true)

fun LettersItem.isUserFeedback() = type.equals("User_Feedback", true)

fun LettersItem.isAddPointsFather() = type.equals("AddPoints_Father", true)

fun LettersItem.isAddPointsGrandFather() = type.equals("AddPoints_GrandFather", true)

fun LetterAccount.formatStatus() = ExchangeStatusFormatter.formatStatus(exchangeFlag, flag, this)

/**
 * A null accountType gives false.
 */
fun LetterAccount.isAmazonCard() = accountType.equals("AmazonCard", true)
