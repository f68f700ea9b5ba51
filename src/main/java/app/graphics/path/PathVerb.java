/*
 * Lists path verbs: Move, Line, Quadratic, Conic, Cubic, Close and Done.
 */
package app.graphics.path;

public enum PathVerb {
    Move,
    Line,
    Quadratic,
    Conic,
    Cubic,
    Close,
    Done
}
