package com.drarovan.nitro;

/**
 * Failure of the compiler's analysis phase, declared by the nodes' analyze and simplify methods.
 * (Not unnamed.AnalysisException, which is the audio analysis error.)
 */
public class AnalysisException extends Exception
{
}
