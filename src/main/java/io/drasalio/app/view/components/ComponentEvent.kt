/*
 * Empty marker interface that declares no members for implementers.
 */
package io.drasalio.app.view.components

interface ComponentEvent
