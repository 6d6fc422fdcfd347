/*
 * Hands a form response unchanged to the component's publishEvent method.
 */
package com.belretec.messenger.chat

internal fun ChatComponent.publishFormResponse(response: FormResponse) {
        this.publishEvent(response)
    }
