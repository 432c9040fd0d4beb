/*
 * Recursive-descent parser over one string. parseObject and parseArray each build a parser, read
 * one top value and then require that only white space remains. readValue dispatches on the next
 * non-space character to readObject, readArray or readString, or else tries the three literals and
 * then the number pattern. All methods share one position index, which peek moves past white space
 * and every reader leaves just after what it consumed. Every error carries that index.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.InvalidUnicodeEscapeCharacterException;
import com.drarovan.base.json.scanner.UnknownEscapeCharacterException;
import com.drarovan.base.json.scanner.UnrecognizedTokenException;
import com.drarovan.base.json.scanner.UnterminatedStringException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a JSON text (RFC 8259) whose top value is an object or an array. Nothing but white space
 * may follow that value.
 */
public final class JsonParser {

  public static JsonObject parseObject(final String text)
      throws UnexpectedTokenException, InvalidUnicodeEscapeCharacterException,
      UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException {
    final JsonParser parser = new JsonParser(text);
    final JsonObject object = parser.readObject();
    // Without this check, "{} x" would parse as {}; here peek skips the space and the x raises
    // UnexpectedTokenException(3).
    parser.expectEnd();
    return object;
  }

  public static JsonArray parseArray(final String text)
      throws UnexpectedTokenException, InvalidUnicodeEscapeCharacterException,
      UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException {
    final JsonParser parser = new JsonParser(text);
    final JsonArray array = parser.readArray();
    parser.expectEnd();
    return array;
  }

  // private methods

  private JsonParser(final String text) {
    this.text = text;
  }

  private JsonObject readObject()
      throws UnexpectedTokenException, InvalidUnicodeEscapeCharacterException,
      UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException {
    expect('{');
    final Map<String, JsonValue> members = new LinkedHashMap<>();
    // An immediate '}' gives an empty object; otherwise at least one member is needed, so "{,}"
    // fails at index 1 because a comma is not a quote.
    if (!skip('}')) {
      do {
        // Names must be strings, so {a:1} fails at the a, and a trailing comma as in {"a":1,}
        // fails here at the '}'.
        if (peek() != '"') throw new UnexpectedTokenException(position);
        final String name = readString();
        expect(':');
        // A repeated name replaces the earlier value but keeps the earlier place in the
        // LinkedHashMap's iteration order.
        members.put(name, readValue());
      } while (skip(','));
      expect('}');
    }
    return new JsonObject(members);
  }

  private JsonArray readArray()
      throws UnexpectedTokenException, InvalidUnicodeEscapeCharacterException,
      UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException {
    expect('[');
    final List<JsonValue> values = new ArrayList<>();
    // As with objects, [] is empty, while "[1,]" loops back and readValue rejects the ']'.
    if (!skip(']')) {
      do {
        values.add(readValue());
      } while (skip(','));
      expect(']');
    }
    return new JsonArray(values);
  }

  private JsonValue readValue()
      throws UnexpectedTokenException, InvalidUnicodeEscapeCharacterException,
      UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException {
    switch (peek()) {
      case '{':
        return new JsonValue(readObject());
      case '[':
        return new JsonValue(readArray());
      case '"':
        return new JsonValue(readString());
      // Structural characters and the end of the text cannot start a value, so they are reported
      // as unexpected tokens rather than unrecognised ones.
      case '}', ']', ',', ':', END:
        throw new UnexpectedTokenException(position);
      default:
        break;
    }
    for (final String literal : new String[]{"true", "false", "null"}) {
      // The word check rejects "truex" as a literal; it then fails the number pattern as well and
      // raises UnrecognizedTokenException. Only letters and digits count, so "true_" reads as true
      // and the '_' fails at the next structural check.
      if (text.startsWith(literal, position) && !isWordChar(position + literal.length())) {
        position += literal.length();
        // JSON null is stored as a Java null inside the JsonValue.
        return new JsonValue(literal.equals("null") ? null : Boolean.valueOf(literal));
      }
    }
    final Matcher number = NUMBER.matcher(text).region(position, text.length());
    // lookingAt anchors the match at position without needing it to reach the end of the text. A
    // letter or digit right after the match is refused, so "01" matches only "0" and fails on the
    // 1. In "[1.]" the number 1 is accepted and the '.' then fails expect(']').
    if (!number.lookingAt() || isWordChar(number.end())) {
      throw new UnrecognizedTokenException(position);
    }
    position = number.end();
    // The number keeps its exact decimal value; conversion to long or double is left to JsonValue.
    return new JsonValue(new BigDecimal(number.group()));
  }

  /** Reads the string that starts at the current position, which is a '"'. */
  private String readString()
      throws InvalidUnicodeEscapeCharacterException, UnknownEscapeCharacterException,
      UnterminatedStringException {
    // start keeps the opening quote's index for the unterminated-string error, while position
    // moves past the quote.
    final int start = position++;
    final StringBuilder string = new StringBuilder();
    while (true) {
      if (position >= text.length()) throw new UnterminatedStringException(start);
      final char c = text.charAt(position++);
      if (c == '"') return string.toString();
      // Every character other than a quote or a backslash is copied unchanged.
      if (c != '\\') {
        string.append(c);
        continue;
      }
      // A backslash as the last character of the text leaves the string unterminated.
      if (position >= text.length()) throw new UnterminatedStringException(start);
      final char escape = text.charAt(position++);
      switch (escape) {
        case '"', '\\', '/' -> string.append(escape);
        case 'b' -> string.append('\b');
        case 'f' -> string.append('\f');
        case 'n' -> string.append('\n');
        case 'r' -> string.append('\r');
        case 't' -> string.append('\t');
        case 'u' -> {
          // position is just after the u, and four hex digits must follow there; position - 2 is
          // the index of the backslash.
          if (position + 4 > text.length()
              || !text.substring(position, position + 4).matches("[0-9a-fA-F]{4}")) {
            throw new InvalidUnicodeEscapeCharacterException(position - 2);
          }
          // Each escape adds exactly one char (for example, "00e9" parses to 233), so a character
          // beyond U+FFFF arrives as two consecutive escapes that form a surrogate pair.
          string.append((char) Integer.parseInt(text.substring(position, position + 4), 16));
          position += 4;
        }
        default -> throw new UnknownEscapeCharacterException(position - 2);
      }
    }
  }

  private void expect(final char c) throws UnexpectedTokenException {
    if (!skip(c)) throw new UnexpectedTokenException(position);
  }

  private void expectEnd() throws UnexpectedTokenException {
    if (peek() != END) throw new UnexpectedTokenException(position);
  }

  /** Steps over c, after white space, if it comes next. */
  private boolean skip(final char c) {
    // peek has already stepped over any white space, so that space stays consumed even when this
    // returns false.
    if (peek() != c) return false;
    ++position;
    return true;
  }

  /** The next character after white space, or END at the end of the text. */
  private char peek() {
    while (position < text.length() && " \t\r\n".indexOf(text.charAt(position)) >= 0) ++position;
    // At the end of the text END is returned, and it compares unequal to every structural
    // character the callers test for.
    return position < text.length() ? text.charAt(position) : END;
  }

  private boolean isWordChar(final int index) {
    // An index past the end counts as no word character, so a token at the very end is accepted.
    return index < text.length() && Character.isLetterOrDigit(text.charAt(index));
  }

  private static final char END = '\uFFFF';

  /**
   * An optional minus, then either 0 or digits without a leading zero, then an optional fraction
   * and an optional exponent; a leading '+' or '.' is refused.
   */
  private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?");

  private final String text;
  /**
   * The index of the next unread character; it only moves forward.
   */
  private int position;
}
