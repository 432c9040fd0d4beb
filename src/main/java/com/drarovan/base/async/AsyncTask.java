package com.drarovan.base.async;

/** An asynchronous operation run as a task of the program (a mode change, a search...). */
public class AsyncTask extends AsyncOperation
{
}
