package com.belretec.messenger.chat

/** The file work that the messenger's Koin graph binds to [FileCopier]. */
interface FileOperations
