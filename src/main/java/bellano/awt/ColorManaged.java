/*
 * Lets a component expose and replace the palette it paints with.
 */
package bellano.awt;

public interface ColorManaged {

	public ColorManager getColorManager();
	public void setColorManager(ColorManager colorManager);
}
