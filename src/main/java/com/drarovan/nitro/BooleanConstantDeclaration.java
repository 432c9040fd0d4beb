/*
 * Declares a named boolean setting that also serves as a source of compile-time constants. The
 * factory sets the name and initial value before calling initialize, and it checks the identifier
 * only in builds with assertions enabled. createConstantDeclaration turns the current value into a
 * boolean-typed constant declaration with the same name.
 */
package com.drarovan.nitro;

import unnamed.ConstantSource;

public class BooleanConstantDeclaration extends BooleanSetting implements ConstantSource
{
    public static BooleanConstantDeclaration create (final String name, final boolean val)
    {
        final BooleanConstantDeclaration result = new BooleanConstantDeclaration();
        result.init (name, val);
        result.initialize();
        assert NameChecks.isValid (result.getIdentifier());
        return result;
    }


    @Override
    protected void setValue (final boolean value)
    {
        super.setValue (value);
        // The superclass stores the value before valueChanged fires, so the notification always
        // comes after the new value is in place.
        this.valueChanged();
    }


    @Override
    public ConstantDeclaration createConstantDeclaration()
    {
        // The primitive value is captured when this method is called, so a later setValue does not
        // change a declaration that has already been created.
        final BooleanValueExpression init = new BooleanValueExpression (this.getValue());
        return new ConstantDeclaration (BooleanType.getInstance(), this.getName(), init);
    }


    protected BooleanConstantDeclaration()
    {
    }


    private void init (final String name, final boolean val)
    {
        super.setName (name);
        this.setInitialValue (val);
    }
}
