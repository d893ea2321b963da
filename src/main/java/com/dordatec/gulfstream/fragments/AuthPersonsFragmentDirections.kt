/*
 * Builds the navigation action that opens a single auth person from the auth-persons screen. The
 * companion factory wraps the index and person in a private NavDirections object, and the
 * navigation library reads its action id and argument bundle when navigating.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.authpersons.AuthPerson

import java.io.Serializable

class AuthPersonsFragmentDirections private constructor() {

    private data class ActionAuthPersonsToAuthPerson(
        val maxIndex: Int = -1,
        val person: AuthPerson? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_authPersons_to_authPerson

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("maxIndex", this.maxIndex)
                // The person is stored as Parcelable if possible, otherwise as Serializable. If
                // AuthPerson is neither, the "person" key is left out; a null person is stored as
                // null.
                if (Parcelable::class.java.isAssignableFrom(AuthPerson::class.java)) {
                    result.putParcelable("person", this.person as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AuthPerson::class.java)) {
                    result.putSerializable("person", this.person as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionAuthPersonsToAuthPerson(maxIndex: Int = -1, person: AuthPerson? = null): NavDirections =
            ActionAuthPersonsToAuthPerson(maxIndex, person)
    }
}
