// Stand-in for Firestore's LocalDocumentsView cache (which keys were last refreshed).
package local;

import documents.DocumentKey;

public class DocumentCache {
    public DocumentKey.KeySet refreshed = DocumentKey.EMPTY_SET;

    public void refresh(DocumentKey.KeySet keys) {
        refreshed = keys;
    }
}
