package com.belnonix.autismquicktalk;

/**
 * Saved as name~folder;file~flag, for example "Cat~pics;cat.png~T".
 */
public class PictureItem {
    String name = "";
    String folder = "";
    String file = "";
    Boolean flagged = true;
    Boolean isThisPropertyEnabled = false;

    // Construct a picture item
    public PictureItem(String pictureName, String pictureFolder, String pictureFile, boolean imageflagged) {
        name = pictureName;
        folder = pictureFolder;
        file = pictureFile;
        flagged = imageflagged;
        isThisPropertyEnabled = false;

    }

    // Construct a picture item
    public PictureItem(String pictureName, String pictureFolder, String pictureFile, boolean imageflagged, boolean caption) {
        name = pictureName;
        folder = pictureFolder;
        file = pictureFile;
        flagged = imageflagged;
        isThisPropertyEnabled = caption;
    }

    // Construct a picture item from a string
    public PictureItem(String saveString) {
        String[] sections = null; // for the 3 section (name, filedata, flagged)
        String[] sections2 = null; // for the 2 sub-sections (folder, file)
        try {
            // A null saveString throws here and keeps every default, including flagged = true.
            sections = saveString.split("~");
            name = sections[0];
            // Derived from the name text: any name containing ",0" sets it, so "Cat,0" gives true.
            isThisPropertyEnabled = name.contains(",0");
        } catch (Exception e) {
            // unreadable save string, keep the defaults
            return;
        }
        try {
            // A partial string falls into the catch. For example, "Cat~pics" sets folder to
            // "pics", then fails on sections2[1], and folder is reset to "".
            sections2 = sections[1].split(";");
            folder = sections2[0];
            file = sections2[1];
            // Only the presence of "T" counts. Anything else, including "F", means not flagged.
            flagged = sections[2].contains("T");
        } catch (Exception e) {
            // no folder, file or flag sections, so fall back to these values
            folder = "";
            file = "nofile" ;
            flagged = false;
        }

    }

    // return a picture item as string
    public String toSaveString() {
        // isThisPropertyEnabled is not written out. On reload it comes back only through a ",0" in
        // the name.
        String sectionFileRef;
        String sectionFlagged;
        sectionFileRef = folder + ";" + file;
        sectionFlagged = "F";
        if (flagged) {
            sectionFlagged = "T";
        }
        // Fields must not contain '~', and folder must not contain ';', or parsing splits them
        // wrongly on reload.
        return name + "~" + sectionFileRef + "~" + sectionFlagged;
    }

    public void update(String pictureFolder, String pictureFile, boolean pictureFlagged, boolean caption){
        folder = pictureFolder;
        file = pictureFile;
        flagged = pictureFlagged;
        isThisPropertyEnabled = caption;
    }

}
