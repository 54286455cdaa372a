// Stand-in for Firebase's ktx entry object (Firebase can't run here): the receiver of the ktx extensions.
package com.google.firebase.ktx

object Firebase
