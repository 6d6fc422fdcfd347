package com.belretec.messenger.chat
