/*
 * Builds a close-button theme from a theme context's colors and translated label, then initializes
 * it through the inherited setup.
 */
package unnamed;

public class CloseButtonTheme extends ThemeBase implements ThemeProvider
{

	public static CloseButtonTheme create(ThemeContext themeContext)
	{

		CloseButtonTheme newTheme = new CloseButtonTheme();
		// Colors and label are applied before initialize(); the assert checks the handle only
		// after both steps, and only when assertions are enabled.
		newTheme.applyTheme(themeContext);
		newTheme.initialize();

		assert GuiToolkitCore.isValidHandle(newTheme.getHandle());

		return newTheme;
	}

	protected CloseButtonTheme()
	{
		super();
	}

	protected final void applyTheme(final ThemeContext themeContext)
	{
		final ThemeColors colors = themeContext.getColors();
		configure(colors.getBackgroundColor(), 
			colors.getForegroundColor(), 
			colors.getColor("Medium Light Text"),
			colors.getColor("Accent (default)"),
			themeContext.getLocalizer().translate("Close button"));
	}

}
