/*
 * Marker type bounding the intents a BaseIntentViewModel accepts.
 */
package io.drasalio.core.presentation.base.viewmodel

interface VMIntent
