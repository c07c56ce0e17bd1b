/*
 * Holds one gallery image's path and whether the user has selected it.
 */
package unnamed;

public class GalleryItem 
 {
  public String path;
  public boolean selected = false;
 }
