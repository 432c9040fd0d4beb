/*
 * One factory method that produces a ConstantDeclaration.
 */
package unnamed;

import com.drarovan.nitro.ConstantDeclaration;

/**
 * Supplies a constant that compiled Nitro code can refer to.
 */
public interface ConstantSource
{
    ConstantDeclaration createConstantDeclaration();
}
