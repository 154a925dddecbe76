package it.uniroma3.dia.roadrunner.ast;

public class VisitorPlugger implements Visitor {

	public boolean visit(NodePlugger node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTToken node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTAnd node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTPlus node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTHook node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTTokenVariant node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTSubtree node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTIToken node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTISubtree node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTStar node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTIStar node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTVariant node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTIVariant node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean visit(ASTOr node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
