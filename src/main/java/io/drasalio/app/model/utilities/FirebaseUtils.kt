/*
 * Builds the Firestore reference to one post's comments, nested as
 * buildings/{buildingID}/posts/{postID}/comments, using the IDs as given.
 */
package io.drasalio.app.model.utilities

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

class FirebaseUtils {
    companion object {
        fun getCommentsCollection(db: FirebaseFirestore, buildingID: String, postID: String): CollectionReference {
            return db.collection("buildings").document(buildingID)
                    .collection("posts").document(postID).collection("comments")
        }
    }
}
