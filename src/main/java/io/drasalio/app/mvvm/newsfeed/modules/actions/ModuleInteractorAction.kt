/*
 * Marker interface with no members; interactors check its concrete type.
 */
package io.drasalio.app.mvvm.newsfeed.modules.actions

interface ModuleInteractorAction {
}
