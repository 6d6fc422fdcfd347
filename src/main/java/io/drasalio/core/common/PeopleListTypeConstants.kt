/*
 * Integer codes for kinds of people lists, each with a distinct value.
 */
package io.drasalio.core.common

const val PARTICIPANTS = 1
const val SPACE_PEOPLE_LIST = 2
const val VOTERS = 3
const val IMPORTANT_CONTACTS = 4
