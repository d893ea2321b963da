/*
 * Holds the arguments for the auth-person screen: maxIndex, defaulting to -1, and an optional
 * person, defaulting to null. toBundle writes both values into a Bundle. fromBundle reads them
 * back and falls back to the defaults for any missing key, so an empty bundle yields (-1, null).
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.authpersons.AuthPerson
import java.io.Serializable

data class AuthPersonFragmentArgs(val maxIndex: Int = -1, val person: AuthPerson? = null) :
  NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("maxIndex", this.maxIndex)
    // If AuthPerson is neither Parcelable nor Serializable, the person is left out of the bundle
    // without an error.
    if (Parcelable::class.java.isAssignableFrom(AuthPerson::class.java)) {
      result.putParcelable("person", this.person as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AuthPerson::class.java)) {
      result.putSerializable("person", this.person as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthPersonFragmentArgs {
      // The bundle gets this class's loader so it can unmarshal AuthPerson.
      bundle.classLoader = AuthPersonFragmentArgs::class.java.classLoader
      val __maxIndex : Int
      // The key is checked because getInt returns 0 for a missing key. That would replace the -1
      // default.
      if (bundle.containsKey("maxIndex")) {
        __maxIndex = bundle.getInt("maxIndex")
      } else {
        __maxIndex = -1
      }
      val __person : AuthPerson?
      if (bundle.containsKey("person")) {
        if (Parcelable::class.java.isAssignableFrom(AuthPerson::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthPerson::class.java)) {
          // A key that is present but holds null gives a null person. The reverse case, AuthPerson
          // being neither type while the key exists, throws.
          __person = bundle.get("person") as AuthPerson?
        } else {
          throw UnsupportedOperationException(AuthPerson::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __person = null
      }
      return AuthPersonFragmentArgs(__maxIndex, __person)
    }
  }
}
