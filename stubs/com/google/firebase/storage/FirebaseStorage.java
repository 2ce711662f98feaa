// Stand-in for Firebase Cloud Storage, which can't be had here: objects are files under the folder
// that the system property firebase.storage.dir names (the temp folder's firebase-storage by default).
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath())));
    }
}
